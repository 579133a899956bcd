/*
 * Rural property entry in the listarImoveisRurais result, carrying property name, CCIR, area, area
 * type and current situation alongside the id and inscription keys listar works on.
 */
package es.pc.stm.appfarol;

public class ImovelRuralAppFarolDTO implements CadastroAppFarolDTO {

	private String tpCadastro;

	/**
	 * listar deduplicates on this value, keeping the first entry the query returned; a null id
	 * counts as one key, so only one entry with a null id is kept.
	 */
	private Integer idCadastro;

	/**
	 * Orders the listing ascending; entries without a number go after all numbered ones.
	 */
	private Integer nrInscricao;

	private String nomePropriedade;

	private String ccirIncra;

	/**
	 * Boxed Double, so it may be null.
	 */
	private Double area;

	private String tipoArea;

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

	public String getNomePropriedade() {
		return nomePropriedade;
	}

	public void setNomePropriedade(String nomePropriedade) {
		this.nomePropriedade = nomePropriedade;
	}

	public String getCcirIncra() {
		return ccirIncra;
	}

	public void setCcirIncra(String ccirIncra) {
		this.ccirIncra = ccirIncra;
	}

	public Double getArea() {
		return area;
	}

	public void setArea(Double area) {
		this.area = area;
	}

	public String getTipoArea() {
		return tipoArea;
	}

	public void setTipoArea(String tipoArea) {
		this.tipoArea = tipoArea;
	}

	public String getSituacaoAtual() {
		return situacaoAtual;
	}

	public void setSituacaoAtual(String situacaoAtual) {
		this.situacaoAtual = situacaoAtual;
	}
}
