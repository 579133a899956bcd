/*
 * Read-only row for the list of certificates already issued, built from a stored certificate with
 * every value turned into display text once in the constructor.
 */
package es.pc.stm.certidaoinscricaomunicipalrest;

import es.brucutu.utils.TreatDate;
import es.model.stm.model.StmCertidaoModel;

public class CertidaoInscricaoMunicipalVORest {

	private final Integer idCertidao;
	private final String dsCertidao;
	private final String tpCertidao;
	private final String dtEmissaoCertidao;
	private final String dsFinalidadeCertidao;
	private final String dtValidadeCertidao;

	public CertidaoInscricaoMunicipalVORest(StmCertidaoModel certidao) {
		this.idCertidao = certidao.getIdCertidao();
		// Number and exercise joined with a slash, e.g. number 15 of exercise 2023 shows as
		// "15/2023".
		this.dsCertidao = certidao.getNrCertidao() + "/" + certidao.getNrExercicioCertidao();
		this.tpCertidao = certidao.getTpCertidao().getDescription();
		// Issue date keeps hours and minutes, while the validity date below keeps only the day.
		this.dtEmissaoCertidao = TreatDate.getDate(certidao.getDtEmissaoCertidao(), "dd/MM/yyyy HH:mm");
		this.dsFinalidadeCertidao = certidao.getFinalidadeCertidao().getDsFinalidadeCertidao();
		this.dtValidadeCertidao = TreatDate.formatar(certidao.getDtValidadeCertidao(), "dd/MM/yyyy");
	}

	public Integer getIdCertidao() {
		return idCertidao;
	}

	public String getDsCertidao() {
		return dsCertidao;
	}

	public String getTpCertidao() {
		return tpCertidao;
	}

	public String getDtEmissaoCertidao() {
		return dtEmissaoCertidao;
	}

	public String getDsFinalidadeCertidao() {
		return dsFinalidadeCertidao;
	}

	public String getDtValidadeCertidao() {
		return dtValidadeCertidao;
	}
}
