/*
 * Urban property entry in the listarImoveisUrbanos result, carrying fiscal indication number, full
 * address and current situation next to the keys listar deduplicates and sorts by.
 */
package es.pc.stm.appfarol;

public class ImovelUrbanoAppFarolDTO implements CadastroAppFarolDTO {

	private String tpCadastro;

	/**
	 * Entries sharing this value collapse to the first one returned by the query.
	 */
	private Integer idCadastro;

	/**
	 * Sort key in listar: ascending, with nulls placed last.
	 */
	private Integer nrInscricao;

	private String nrIndicacaoFiscal;

	private String enderecoCompleto;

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

	public String getNrIndicacaoFiscal() {
		return nrIndicacaoFiscal;
	}

	public void setNrIndicacaoFiscal(String nrIndicacaoFiscal) {
		this.nrIndicacaoFiscal = nrIndicacaoFiscal;
	}

	public String getEnderecoCompleto() {
		return enderecoCompleto;
	}

	public void setEnderecoCompleto(String enderecoCompleto) {
		this.enderecoCompleto = enderecoCompleto;
	}

	public String getSituacaoAtual() {
		return situacaoAtual;
	}

	public void setSituacaoAtual(String situacaoAtual) {
		this.situacaoAtual = situacaoAtual;
	}
}
