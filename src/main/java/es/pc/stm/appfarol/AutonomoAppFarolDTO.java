/*
 * Holds one self-employed registration in the shape the app Farol listing returns it, filled by
 * AppFarolCadastroMapper.autonomo. The id and the inscription are exposed through
 * CadastroAppFarolDTO, so listings can handle all four DTO types through that one type.
 */
package es.pc.stm.appfarol;

public class AutonomoAppFarolDTO implements CadastroAppFarolDTO {

	/**
	 * The name of the registration type enum, for example "AUTONOMO".
	 */
	private String tpCadastro;

	private Integer idCadastro;

	private Integer nrInscricao;

	/**
	 * The person's document number as stored, digits only in the tests, for example "52998224725".
	 */
	private String cpf;

	private String nome;

	private String situacaoAtual;

	public String getTpCadastro() {
		return tpCadastro;
	}

	public void setTpCadastro(String tpCadastro) {
		this.tpCadastro = tpCadastro;
	}

	@Override
	public Integer getIdCadastro() {
		return idCadastro;
	}

	public void setIdCadastro(Integer idCadastro) {
		this.idCadastro = idCadastro;
	}

	@Override
	public Integer getNrInscricao() {
		return nrInscricao;
	}

	public void setNrInscricao(Integer nrInscricao) {
		this.nrInscricao = nrInscricao;
	}

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getSituacaoAtual() {
		return situacaoAtual;
	}

	public void setSituacaoAtual(String situacaoAtual) {
		this.situacaoAtual = situacaoAtual;
	}
}
